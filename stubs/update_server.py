#!/usr/bin/env python3
"""Stand-in for the game's update server (not part of the module): serves a folder over HTTP on localhost.

A .json file there (the version config) is sent Base64-encoded, as the module's ResponseDecoder expects;
every other file is sent as it is, with its length.
Usage: python3 stubs/update_server.py [PORT] [FOLDER]    (defaults: 8000 and stubs/server)
"""
import base64
import functools
import http.server
import os
import sys


class Handler(http.server.SimpleHTTPRequestHandler):
    def do_GET(self):
        path = self.translate_path(self.path)
        if not path.endswith(".json") or not os.path.isfile(path):
            return super().do_GET()
        with open(path, "rb") as f:
            body = base64.b64encode(f.read())
        self.send_response(200)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8000
    folder = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "server")
    server = http.server.ThreadingHTTPServer(("localhost", port), functools.partial(Handler, directory=folder))
    print(f"serving {folder} on http://localhost:{port}/", flush=True)
    server.serve_forever()
